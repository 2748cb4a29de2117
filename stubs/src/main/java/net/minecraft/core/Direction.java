// Stand-in for Minecraft's Direction: the six faces, with the yaw of the horizontal ones.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN(-1), UP(-1), NORTH(2), SOUTH(0), WEST(1), EAST(3);

    private final int horizontalIndex;

    Direction(int horizontalIndex) { this.horizontalIndex = horizontalIndex; }

    /** Yaw: south 0, west 90, north 180, east 270. */
    public float m_122435_() { return (horizontalIndex & 3) * 90; }

    @Override
    public String toString() { return name().toLowerCase(Locale.ROOT); }
}
