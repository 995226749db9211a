/*
 * Contract for a seeded 3D noise function given real and integer coordinates.
 */
package com.sudoplay.joise.noise.worker.spi;

public interface WorkerNoise3 {

  double calculate(
      double x,
      double y,
      double z,
      int xi,
      int yi,
      int zi,
      long seed
  );

}
