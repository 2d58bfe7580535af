/*
 * Collects modules through chained setters, each storing its argument in an Object field and
 * returning this, then assembles a W3_2 from them in zzh. zzh verifies four of the modules, adds a
 * fresh set of helper objects on each call, and passes the rest through. The three no-argument
 * accessors cast a stored module to zzhgh and return its zzb result, so they depend on that module
 * having been set first.
 */
package inappmessage.injection;

import com.google.android.gms.internal.ads.W3_2;
import com.google.android.gms.internal.ads.Y3;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcuc;
import com.google.android.gms.internal.ads.zzcuw;
import com.google.android.gms.internal.ads.zzcva;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdgp;
import com.google.android.gms.internal.ads.zzdgt;
import com.google.android.gms.internal.ads.zzdgu;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzehe;
import com.google.android.gms.internal.ads.zzeky;
import com.google.android.gms.internal.ads.zzeyr;
import com.google.android.gms.internal.ads.zzezo;
import com.google.android.gms.internal.ads.zzezz;
import com.google.android.gms.internal.ads.zzfbk;
import com.google.android.gms.internal.ads.zzfbn;
import com.google.android.gms.internal.ads.zzfbq;
import com.google.android.gms.internal.ads.zzfdt;
import com.google.android.gms.internal.ads.zzhgg;
import com.google.android.gms.internal.ads.zzhgh;
import com.google.firebase.inappmessaging.display.internal.injection.components.InAppMessageComponent;

public final class InAppMessageComponentBuilder implements InAppMessageComponent, zzdgt, zzezz, zzfbn {
  /**
   * Fields are typed Object and cast only at use, so a module of the wrong type fails with
   * ClassCastException only when zzh or an accessor runs.
   */
  public Object parentComponent;
  public Object requestInfo;
  public Object requestConfig;
  public Object eventModule;
  public Object contextModule;
  public Object settingsModule;
  public Object ownerModule;

  @Override
  public zzdgu zzh() {
    // every required module must have been set before building
    zzhgg.zzc((zzdbp) this.eventModule, zzdbp.class);
    zzhgg.zzc((zzcva) this.contextModule, zzcva.class);
    zzhgg.zzc((zzdgp) this.settingsModule, zzdgp.class);
    zzhgg.zzc((zzcok) this.ownerModule, zzcok.class);
    // parentComponent, requestInfo and requestConfig are not checked and go to W3_2 as they are,
    // possibly null; each call builds a new W3_2 sharing the same stored modules.
    return new W3_2((Y3) this.parentComponent, (zzcok) this.ownerModule, (zzdgp) this.settingsModule, new zzcsb(), new zzfdt(), new zzcuc(), new zzdsr(), (zzdbp) this.eventModule, (zzcva) this.contextModule, zzehe.zza(), (zzezo) this.requestInfo, (zzeyr) this.requestConfig);
  }

  @Override
  public zzdgt zze(zzdbp module) {
    this.eventModule = module;
    return this;
  }

  @Override
  public zzdgt zzf(zzcva module) {
    this.contextModule = module;
    return this;
  }

  @Override
  public zzdgt zzc(zzcok module) {
    this.ownerModule = module;
    return this;
  }

  @Override
  public zzcuw zza(zzeyr config) {
    this.requestConfig = config;
    return this;
  }

  @Override
  public zzcuw zzb(zzezo info) {
    this.requestInfo = info;
    return this;
  }

  @Override
  public zzdgt zzd(zzdgp module) {
    this.settingsModule = module;
    return this;
  }

  @Override
  public zzfbk zza() {
    // Throws ClassCastException if ownerModule is not a zzhgh, and NullPointerException if zzc was
    // never called.
    return (zzfbk)((zzhgh) this.ownerModule).zzb();
  }

  @Override
  public zzeky zza_3() {
    return (zzeky)((zzhgh) this.ownerModule).zzb();
  }

  @Override
  public zzfbq zzb() {
    // Reads contextModule, set through zzf, the same way.
    return (zzfbq)((zzhgh) this.contextModule).zzb();
  }
}
