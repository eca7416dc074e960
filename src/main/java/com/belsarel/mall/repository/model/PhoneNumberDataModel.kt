/*
 * Holds a status code, flag and message alongside an internationally formatted number and its
 * country.
 */
package com.belsarel.mall.repository.model

/**
 * Only countryCode and countryName are var, so only they can change after construction.
 */
data class PhoneNumberDataModel(val statusCode:Int,val status:Boolean,
                                val statusMessage:String,var countryCode:String,val internationalFormatNumber:String,
                                var countryName:String)
