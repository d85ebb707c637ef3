/*
 * Pairs a display name with an integer id stored in res_id.
 */
package com.obvara.activity.fruit_share

class FruitShareTagBean(val name: String, val res_id: Int)
