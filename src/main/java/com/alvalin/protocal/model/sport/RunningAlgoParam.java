package com.alvalin.protocal.model.sport;

/**
 * One set of running algorithm parameters. writeRunningAlgoParams sends them as floats in the
 * order sigma1, sigma2, mu1, mu2, c, b, a, which is also the order the constructor takes.
 */
public class RunningAlgoParam {
    float sigma1;
    float sigma2;
    float mu1;
    float mu2;
    float c;
    float b;
    float a;

    public RunningAlgoParam(float sigma1, float sigma2, float mu1, float mu2, float c, float b,
                            float a) {
        this.sigma1 = sigma1;
        this.sigma2 = sigma2;
        this.mu1 = mu1;
        this.mu2 = mu2;
        this.c = c;
        this.b = b;
        this.a = a;
    }

    public float getSigma1() {
        return sigma1;
    }

    public float getSigma2() {
        return sigma2;
    }

    public float getMu1() {
        return mu1;
    }

    public float getMu2() {
        return mu2;
    }

    public float getC() {
        return c;
    }

    public float getB() {
        return b;
    }

    public float getA() {
        return a;
    }
}
