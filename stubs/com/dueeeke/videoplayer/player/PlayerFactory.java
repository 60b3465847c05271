// Stand-in for the DKPlayer media-player factory type (no decoder is made here).
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}
