/*
 * Four enum constants whose ordinal follows declaration order, starting with F at 0.
 */
package com.rallenix.client.data.model.enumeration

enum class TowCategory {

    F,
    OW,
    C,
    P
}
