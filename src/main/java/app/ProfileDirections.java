package app;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsarel.profile.R;

public class ProfileDirections {
    public static NavDirections editBio() {
        return new ActionOnlyNavDirections(R.ViewIds.actionEditBio);
    }

    public static NavDirections editWebsite() {
        return new ActionOnlyNavDirections(R.ViewIds.actionEditWebsite);
    }

    public static NavDirections editPublicPhoneNumber() {
        return new ActionOnlyNavDirections(R.ViewIds.actionEditPublicPhoneNumber);
    }

    public static NavDirections editName() {
        return new ActionOnlyNavDirections(R.ViewIds.actionEditName);
    }

    public static NavDirections editEmail() {
        return new ActionOnlyNavDirections(R.ViewIds.actionEditEmail);
    }

    public static NavDirections addEmail() {
        return new ActionOnlyNavDirections(R.ViewIds.actionAddEmail);
    }

    public static NavDirections editPhone() {
        return new ActionOnlyNavDirections(R.ViewIds.actionEditPhone);
    }

    public static NavDirections addPhone() {
        return new ActionOnlyNavDirections(R.ViewIds.actionAddPhone);
    }

    public static NavDirections editBirthDate() {
        return new ActionOnlyNavDirections(R.ViewIds.actionEditBirthDate);
    }
}
