/*
 * Gives Gson the generic ArrayList<UserTagModel> type for decoding user tags.
 */
package o

import com.google.gson.reflect.TypeToken
import com.belsarel.service.repository.post.UserTagModel

class UserTagsTypeToken : TypeToken<ArrayList<UserTagModel>>() {}
