// Stand-in for the phone maker's game-center SDK, which no registry serves: only the members this library calls.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
