package com.alvalin.protocal.model.sport;

/**
 * Free training session, recorded in the same training layout as the counted exercises.
 */
public class FreeTrainningHistory extends FitnessHistory {
}
