/*
 * Final subclass that adds no members; all its behavior comes from its superclass.
 */
package com.dorvinia.app.fennovel.common.utility;

public final class FennoVelGlideModule extends B6.d_2 {
}
