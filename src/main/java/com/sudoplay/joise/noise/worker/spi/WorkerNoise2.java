/*
 * Contract for a seeded 2D noise function given real and integer coordinates.
 */
package com.sudoplay.joise.noise.worker.spi;

public interface WorkerNoise2 {

  double calculate(
      double x,
      double y,
      int xi,
      int yi,
      long seed
  );

}
