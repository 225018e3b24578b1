// Stand-in for the Aliyun player's Definition.
package com.aliyun.player.source;

/**
 * Requested stream quality.
 */
public enum Definition {
    DEFINITION_AUTO("AUTO");

    private final String name;

    Definition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
