/*
 * Provides 4×4 float matrix helpers on flat 16-element arrays. multiplyMatrices and
 * multiplyMatricesRowMajor compute the same formula, result[i*4+j] = Σk a[i*4+k]·b[k*4+j]; one is
 * unrolled and the other uses loops. Each returns a new array and leaves its inputs unchanged, so
 * one array may be passed as both arguments. If the arrays are read as column-major, as OpenGL
 * stores them, the result is the matrix product b·a, meaning a's transform applies first. Passing
 * the identity as a returns a copy of b.
 */
package com.weather.pangea.internal.graphics

/**
 * Matrices are square with this many rows and columns.
 */
const val MATRIX_DIMENSION = 4

/**
 * Number of floats in one flattened 4×4 matrix: 4 × 4 = 16.
 */
const val PROJECTION_MATRIX_SIZE = MATRIX_DIMENSION * MATRIX_DIMENSION

/**
 * Multiplies two 4x4 matrices [a] and [b], each stored as a flat array of 16 elements.
 */
fun multiplyMatrices(a: FloatArray, b: FloatArray): FloatArray {
  // Arrays shorter than 16 elements throw ArrayIndexOutOfBoundsException here; any elements past
  // index 15 are ignored.
  val a00 = a[0]
  val a01 = a[1]
  val a02 = a[2]
  val a03 = a[3]
  val a10 = a[4]
  val a11 = a[5]
  val a12 = a[6]
  val a13 = a[7]
  val a20 = a[8]
  val a21 = a[9]
  val a22 = a[10]
  val a23 = a[11]
  val a30 = a[12]
  val a31 = a[13]
  val a32 = a[14]
  val a33 = a[15]

  val b00 = b[0]
  val b01 = b[1]
  val b02 = b[2]
  val b03 = b[3]
  val b10 = b[4]
  val b11 = b[5]
  val b12 = b[6]
  val b13 = b[7]
  val b20 = b[8]
  val b21 = b[9]
  val b22 = b[10]
  val b23 = b[11]
  val b30 = b[12]
  val b31 = b[13]
  val b32 = b[14]
  val b33 = b[15]

  return floatArrayOf(
      a00 * b00 + a01 * b10 + a02 * b20 + a03 * b30, // 0: m11
      a00 * b01 + a01 * b11 + a02 * b21 + a03 * b31, // 1: m12
      a00 * b02 + a01 * b12 + a02 * b22 + a03 * b32, // 2: m13
      a00 * b03 + a01 * b13 + a02 * b23 + a03 * b33, // 3: m14
      a10 * b00 + a11 * b10 + a12 * b20 + a13 * b30, // 4: m21
      a10 * b01 + a11 * b11 + a12 * b21 + a13 * b31, // 5: m22
      a10 * b02 + a11 * b12 + a12 * b22 + a13 * b32, // 6: m23
      a10 * b03 + a11 * b13 + a12 * b23 + a13 * b33, // 7: m24
      a20 * b00 + a21 * b10 + a22 * b20 + a23 * b30, // 8: m31
      a20 * b01 + a21 * b11 + a22 * b21 + a23 * b31, // 9: m32
      a20 * b02 + a21 * b12 + a22 * b22 + a23 * b32, // 10: m33
      a20 * b03 + a21 * b13 + a22 * b23 + a23 * b33, // 11: m34
      a30 * b00 + a31 * b10 + a32 * b20 + a33 * b30, // 12: m41
      a30 * b01 + a31 * b11 + a32 * b21 + a33 * b31, // 13: m42
      a30 * b02 + a31 * b12 + a32 * b22 + a33 * b32, // 14: m43
      a30 * b03 + a31 * b13 + a32 * b23 + a33 * b33, // 15: m44
  )
}

fun multiplyMatricesRowMajor(a: FloatArray, b: FloatArray): FloatArray {
  val array = FloatArray(MATRIX_DIMENSION * MATRIX_DIMENSION)

  for (i in 0 until MATRIX_DIMENSION) {
    for (j in 0 until MATRIX_DIMENSION) {
      // Flat index of row i, column j; for example, i = 1, j = 2 gives 6.
      val c = i * MATRIX_DIMENSION + j
      array[c] = 0.0f
      for (k in 0 until MATRIX_DIMENSION) {
        array[c] += a[i * MATRIX_DIMENSION + k] * b[k * MATRIX_DIMENSION + j]
      }
    }
  }

  return array
}
