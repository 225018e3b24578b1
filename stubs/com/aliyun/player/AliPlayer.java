// Stand-in for the Aliyun player's AliPlayer interface.
package com.aliyun.player;

/**
 * The player made by {@link AliPlayerFactory}.
 */
public interface AliPlayer extends IPlayer {
}
