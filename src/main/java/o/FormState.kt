package o

import com.belsarel.profile.data.repository.model.request.EditProfileField

/** The profile editors' base (o.BaseEditViewModel) under the name the full-name form gives it, with that form's names for its members. */
typealias FormState = BaseEditViewModel

fun BaseEditViewModel.validity() = saveEnabled()

fun BaseEditViewModel.userInfoState() = userInfo()

fun BaseEditViewModel.updateField(field: EditProfileField, value: Any?) = saveField(field, value)
