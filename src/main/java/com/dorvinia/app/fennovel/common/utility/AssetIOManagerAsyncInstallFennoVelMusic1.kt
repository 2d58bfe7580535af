/*
 * Extension on AssetIOManager that passes the folder to installTemplateMusic.
 */
package com.dorvinia.app.fennovel.common.utility

internal fun com.dorvinia.app.fennovel.common.utility.AssetIOManager.`asyncInstallFennoVelMusic$1`(fennoVelMusicFolder: String) {
    installTemplateMusic(fennoVelMusicFolder)
}
