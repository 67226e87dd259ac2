package com.alvalin.protocal.model.sport;

/**
 * Deep squat training session; count is the number of squats.
 */
public class DeepSquatFitnessHistory extends FitnessHistory {
}
