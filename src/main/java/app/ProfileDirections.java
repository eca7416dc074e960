package app;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsarel.profile.R;

public class ProfileDirections {
    public static NavDirections editBio() {
        return new ActionOnlyNavDirections(R.id.actionEditBio);
    }

    public static NavDirections editWebsite() {
        return new ActionOnlyNavDirections(R.id.actionEditWebsite);
    }

    public static NavDirections editPublicPhoneNumber() {
        return new ActionOnlyNavDirections(R.id.actionEditPublicPhoneNumber);
    }

    public static NavDirections editName() {
        return new ActionOnlyNavDirections(R.id.actionEditName);
    }

    public static NavDirections editEmail() {
        return new ActionOnlyNavDirections(R.id.actionEditEmail);
    }

    public static NavDirections addEmail() {
        return new ActionOnlyNavDirections(R.id.actionAddEmail);
    }

    public static NavDirections editPhone() {
        return new ActionOnlyNavDirections(R.id.actionEditPhone);
    }

    public static NavDirections addPhone() {
        return new ActionOnlyNavDirections(R.id.actionAddPhone);
    }

    public static NavDirections editBirthDate() {
        return new ActionOnlyNavDirections(R.id.actionEditBirthDate);
    }
}
