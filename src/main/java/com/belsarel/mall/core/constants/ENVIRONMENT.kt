/*
 * Declares three fixed environment values, Dev, Staging and Prod, that carry no data.
 */
package com.belsarel.mall.core.constants

enum class ENVIRONMENT{

    Dev,

    Staging,

    Prod


}
