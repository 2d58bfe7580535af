/*
 * Pairs a reflectively loaded provider class name with its ad unit id.
 */
package com.dorvinia.app.fennovel.ad

data class AdItem(val providerClass: String, val unitId: String)
