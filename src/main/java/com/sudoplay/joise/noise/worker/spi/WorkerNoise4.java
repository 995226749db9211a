/*
 * Contract for a seeded 4D noise function taking x, y, z, w plus integer counterparts.
 */
package com.sudoplay.joise.noise.worker.spi;

public interface WorkerNoise4 {

  double calculate(
      double x,
      double y,
      double z,
      double w,
      int xi,
      int yi,
      int zi,
      int wi,
      long seed
  );

}
