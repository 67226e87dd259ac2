package com.alvalin.protocal.model.sport;

/**
 * Jumping jack training session; count is the number of jumps.
 */
public class JumpingJackFitnessHistory extends FitnessHistory {
}
