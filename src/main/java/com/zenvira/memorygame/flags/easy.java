package com.zenvira.memorygame.flags;

/**
 * Every module names this one as the type of its _easy field and calls nothing of it, so it has
 * no members and no screen.
 */
public class easy {
}
