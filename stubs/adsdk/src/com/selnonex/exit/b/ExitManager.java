package com.selnonex.exit.b;

/*
 * Stand-in for the unavailable ad SDK: ExitManager, only the type of a field of ExitService.
 */
public class ExitManager {
}
