/*
 * Holds the remote ad configuration that AppPrefs.getRemoteAdBean builds from JSON, with one
 * public field per JSON key so keys map to fields by name. Each placement field is a list of
 * AdSlot entries, and a key missing from the JSON leaves its list null.
 */
package com.game.humpbackwhale.recover.files.model;

import java.util.List;

/**
 * The remote ad config that AppPrefs.getRemoteAdBean parses from JSON; fields are named as the
 * JSON keys
 */
public class RemoteAdBean {
    public int cache_time;
    public int click_limit;
    public List<AdSlot> splash_open;
    public List<AdSlot> all_insert;
    public List<AdSlot> clean_progress;
    public List<AdSlot> preview_insert;
    public List<AdSlot> scan_back_insert;
    public List<AdSlot> bin_back_insert;
    public List<AdSlot> guide_back_insert;
    public List<AdSlot> subs_back_insert;
    public List<AdSlot> scan_dialog_native;
    public List<AdSlot> all_native;
    public List<AdSlot> scan_native;
    public List<AdSlot> main_native;
    public List<AdSlot> bin_native;
    public List<AdSlot> recover_native;
    public List<AdSlot> recover_reward;
    public List<AdSlot> speed_reward;
    public List<AdSlot> bin_reward_insert;

    /**
     * One entry of a placement list, its fields also named as the JSON keys.
     */
    public static class AdSlot {
        public String id;
        public int priority;
        public String name;
        public String type;
    }
}
