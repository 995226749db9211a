/*
 * Contract for a seeded 6D noise function where each of the six real coordinates comes paired with
 * an integer coordinate, returning a double.
 */
package com.sudoplay.joise.noise.worker.spi;

public interface WorkerNoise6 {

  double calculate(
      double x,
      double y,
      double z,
      double w,
      double u,
      double v,
      int xi,
      int yi,
      int zi,
      int wi,
      int ui,
      int vi,
      long seed
  );

}
