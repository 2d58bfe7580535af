/*
 * Plain holder for the display component's dependencies: eight layout-config factories, one per
 * message style and orientation, and three untyped providers. It has no constructor arguments or
 * logic, so every field starts null and must be assigned directly before anything reads it.
 */
package inappmessage.injection;

import com.google.firebase.inappmessaging.display.internal.injection.components.UniversalComponent;
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterConfigModule_ProvidesBannerLandscapeLayoutConfigFactory;
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterConfigModule_ProvidesBannerPortraitLayoutConfigFactory;
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterConfigModule_ProvidesCardLandscapeConfigFactory;
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterConfigModule_ProvidesCardPortraitConfigFactory;
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterConfigModule_ProvidesLandscapeImageLayoutConfigFactory;
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterConfigModule_ProvidesModalLandscapeConfigFactory;
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterConfigModule_ProvidesModalPortraitConfigFactory;
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterConfigModule_ProvidesPortraitImageLayoutConfigFactory;

import javax.inject.Provider;

public final class UniversalComponentHolder implements UniversalComponent {
  /**
   * Image, modal, card and banner layouts each get a portrait and a landscape factory, giving
   * eight in all.
   */
  public InflaterConfigModule_ProvidesPortraitImageLayoutConfigFactory portraitImageLayoutConfig;
  public InflaterConfigModule_ProvidesLandscapeImageLayoutConfigFactory landscapeImageLayoutConfig;
  public InflaterConfigModule_ProvidesModalLandscapeConfigFactory modalLandscapeConfig;
  public InflaterConfigModule_ProvidesModalPortraitConfigFactory modalPortraitConfig;
  public InflaterConfigModule_ProvidesCardLandscapeConfigFactory cardLandscapeConfig;
  public InflaterConfigModule_ProvidesCardPortraitConfigFactory cardPortraitConfig;
  public InflaterConfigModule_ProvidesBannerPortraitLayoutConfigFactory bannerPortraitLayoutConfig;
  public InflaterConfigModule_ProvidesBannerLandscapeLayoutConfigFactory bannerLandscapeLayoutConfig;
  /**
   * The three Provider fields are raw, so get() returns Object and callers must cast the result to
   * what they expect.
   */
  public Provider contextProvider;
  public Provider dispatcherProvider;
  public Provider configProvider;
}
