/*
 * Holds a person's name, card type and number, phone and address.
 */
package com.alsania.detection.nucleic.acid.sd.model

data class HealthCodeInfo(
    val name: String,
    val cardType: String,
    val cardNo: String,
    val phone: String,
    val address: String
)
