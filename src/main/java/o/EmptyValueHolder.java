/*
 * Every call returns the same anonymous Values.Value object, so callers can test for it by
 * identity.
 */
package o;

/**
 * デフォルトの空値クラス
 *
 */
public final class EmptyValueHolder {

  private static final Values.Value<Object> INSTANCE = new Values.Value<Object>() {
  };

  /**
   * 空値を取得する
   * @return デフォルトの空値
   */
  public static final Values.Value<Object> getInstance() {
    return INSTANCE;
  }
}
