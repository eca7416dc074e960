package com.belsarel.service.repository.post;

import java.util.Objects;

/**
 * A user tagged on a photo at a point (x, y); stored as JSON per media file.
 */
public class UserTagModel {
    private String userName;
    private int x;
    private int y;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserTagModel)) return false;
        UserTagModel that = (UserTagModel) o;
        return x == that.x && y == that.y && Objects.equals(userName, that.userName);
    }

    @Override
    public int hashCode() { return Objects.hash(userName, x, y); }
}
