/*
 * Holds a render item's integer id and settings string, which start as zero and empty unless
 * copied from another instance.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public class NexRenderItemInfo {
    public int id = 0;
    public String usersettings = "";

    public NexRenderItemInfo() {
    }

    /**
     * Both fields are copied across; passing a null copy argument throws NullPointerException.
     */
    public NexRenderItemInfo(NexRenderItemInfo copy) {
        this.id = copy.id;
        this.usersettings = copy.usersettings;
    }
}
