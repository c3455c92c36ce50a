package com.game.humpbackwhale.recover.files.model;

/**
 * Countries in which ads are shielded; AppPrefs holds a list of dataShield in memory only
 */
public class AdShieldingCountry {
    public static class dataShield {
    }
}
