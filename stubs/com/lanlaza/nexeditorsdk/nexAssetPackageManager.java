// Stand-in for the editor SDK's asset package manager (not in the tree): only the install listener
// type and the install counters that the in-tree install listeners use.
package com.lanlaza.nexeditorsdk;

public class nexAssetPackageManager {
    public int installPackagesCount;
    public int installPackagesMaxCount;

    public interface OnInstallPackageListener {
        void onProgress(int countPackage, int totalPackages, int progressInstalling);

        void onCompleted(int event, int assetIdx);
    }
}
