/*
 * Adapts the INexAssetService binder interface to a nexAssetService. Each remote call passes its
 * arguments, unchanged and in the same order, to a matching handler on the service, so all state
 * and logic stay there.
 */
package com.lanlaza.nexeditorsdk.service;

/** Binder stub that forwards every call to the owning nexAssetService. */
public final class AssetServiceForwarder extends INexAssetService.Stub {
	public final nexAssetService service;

	public AssetServiceForwarder(nexAssetService service) {
		// Not checked for null, so a null service fails with a NullPointerException only when the
		// first remote call arrives.
		this.service = service;
	}

	@Override
	public final void connectInstaller(final int nVersion, final String sPackageName, final String sUid, final INexAssetConnectionCallback callback) {
		service.onConnectionInstaller(nVersion,sPackageName,sUid,callback);
	}

	@Override
	public final void loadInstalledAssetList(final INexAssetDataCallback callback) {
		service.onLoadInstalledAssetList(callback);
	}

	@Override
	public final void saveAssetInfoData(final int nSeq, final int nTotal, final String sJsonData) {
		// The method names differ here: saveAssetInfoData is handled by onReceivedAssetInfoData.
		service.onReceivedAssetInfoData(nSeq,nTotal,sJsonData);
	}

	@Override
	public final void sendAssetData(final int nVersion, final String sPath, final int nSeq, final long nTotal, final INexAssetInstallCallback callback) {
		service.onReceivedAssetData(nVersion,sPath,nSeq,nTotal,callback);
	}

	@Override
	public final void uninstallAsset(final int nVersion, final INexAssetUninstallCallback callback) {
		service.onUninstallAsset(nVersion,callback);
	}
}
