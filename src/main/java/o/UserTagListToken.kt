/*
 * Gson type token that keeps the generic ArrayList<UserTagModel> type, which a plain class literal
 * loses to erasure.
 */
package o

import com.google.gson.reflect.TypeToken
import com.belsarel.service.repository.post.UserTagModel

import java.util.ArrayList

class UserTagListToken internal constructor() : TypeToken<ArrayList<UserTagModel>>()
