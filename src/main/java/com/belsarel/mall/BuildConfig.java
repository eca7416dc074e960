package com.belsarel.mall;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final String LIBRARY_PACKAGE_NAME = "com.belsarel.mall";
  public static final String URL_ENVIRONMENT = "mock";
  public static final String URL_VERSION = "v1/";
  public static final String PROFILE_URL = "https://profiles.shopapps.example";
  public static final String WALLET_URL = "https://wallets.shopapps.example";
  public static final String AUTH_BASE_URL = "https://auth.gateway.example/prod/api/";
  public static final String USERS_BASE_URL = "https://users.gateway.example/prod/api/";
  public static final String ANNOUNCEMENTS_URL = "https://announcements.api.shop.example/api/";
  public static final String PRODUCTS_BASE_URL = "https://products.api.shop.example/api/";
  public static final String ORDERS_BASE_URL = "https://orders.api.shop.example/api/";
  public static final String LOGGING_BASE_URL = "https://logging.gateway.example/prod/api/";
  public static final String MAIN_BASE_URL = "https://gateway-endpoint.example";
  public static final String SHOP_MEDIA_BASE_URL = "https://shop-media.gateway.example/dev/api/v1/";
  public static final String GAMING_PINS_BASE_URL = "https://gaming-pins.mock.example/";
  public static final String NUMBER_PREFIXES_URL = "https://digital-orders.api.shop.example/";
  public static final String FEATURED_BRANDS_BASE_URL = "https://products.api.shop.example/";
  public static final String DIGITAL_PRODUCT_BASE_URL = "https://digital-products.api.shop.example/";
  public static final String DIGITAL_ORDER_BASE_URL = "https://digital-orders.api.shop.example/";
  public static final String NEXMO_BASE_URL = "https://nexmo-messaging.api.shop.example/";
  public static final String BILLS_PAYMENT_BASE_URL = "https://bills.api.shop.example/";
  public static final String ADDRESS_BOOK_BASE_URL = "https://buyers.api.shop.example/";
  public static final String GROCERY_ORDER_BASE_URL = "https://grocery-orders.api.shop.example/";
  public static final String GROCERY_PRODUCT_BASE_URL = "https://grocery-products.api.shop.example/";
}
