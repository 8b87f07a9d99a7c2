package com.torlelor.asset.quantum.constants

/**
 * The environment the app runs in; compared with the "appEnvName" init value.
 */
enum class Environment(val value: String) {
    DEV("dev"),
    PROD("prod")
}
