/*
 * Extension on AssetIOManager that passes the folder to installExclusiveMusic.
 */
package com.dorvinia.app.fennovel.common.utility

internal fun com.dorvinia.app.fennovel.common.utility.AssetIOManager.`asyncInstallFennoVelMusic$2`(fennoVelMusicFolder: String) {
    installExclusiveMusic(fennoVelMusicFolder)
}
