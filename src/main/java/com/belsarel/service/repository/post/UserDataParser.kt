/*
 * Builds a new UserTagModel from a User, copying tag coordinates and using an empty name for a
 * null username.
 */
package com.belsarel.service.repository.post

import com.belsarel.core_lib.model.User

object UserDataParser {


    fun parseUserDataModel(user:User): UserTagModel{

        return UserTagModel().apply {
            userName= user.username ?:""
            x= user.tagInX
            y= user.tagInY

        }
    }
}
