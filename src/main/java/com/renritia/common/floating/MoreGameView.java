/*
 * A second FloatingView singleton with its own label and button; the private constructor keeps it
 * single.
 */
package com.renritia.common.floating;

/**
 * The labelled more-games button.
 */
public class MoreGameView extends FloatingView {
    private static final MoreGameView instance = new MoreGameView();

    private MoreGameView() {
        super("更多游戏");
    }

    public static MoreGameView get() {
        return instance;
    }
}
