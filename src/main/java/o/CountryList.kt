/*
 * Holds a fixed table of countries and answers lookups against it. Each row is built from a
 * display name, a two-letter code, a three-letter code and a dial-code string. Every public call
 * reads the private countries getter, which rebuilds the whole table, then scans it in order with
 * firstOrNull. Matching is by exact string equality, so letter case and the leading plus sign must
 * match the table as written. flagUrl turns a code into a path in the Android asset flags folder,
 * and uses findByIso3 for three-letter input. No state is kept between calls, so the methods can
 * be called in any order.
 */
package o

object CountryList {
    /**
     * Returns the ArrayList that the getter has just built, so each caller gets its own instance
     * and the next call starts again from the full table.
     */
    fun countries(): List<Country> = countries
    /**
     * The result is only a path string, and nothing checks that a matching PNG exists in the
     * assets.
     */
    fun flagUrl(countryIsoCode: String): String {
        // Dispatches on length alone, not on content. A 3-character input is looked up as a
        // three-letter code, and a 2-character input is used directly. Any other length returns
        // "/", such as the empty string or "+355".
        return when (countryIsoCode.length) {
            // For example, "DEU" finds Germany's row (DE, DEU) and gives ".../flags/de.png". If
            // nothing matches, including lowercase "deu", the safe call yields null. toString()
            // turns that null into "null", so the path ends in "null.png".
            3 -> {
                "file:///android_asset/flags/${findByIso3(countryIsoCode)?.iso2Code().toString().lowercase()}.png"
            }
            // Two-character input is never checked against the table, so any pair becomes a file
            // name after lowercasing. For example, "US" gives ".../flags/us.png", and "+1" gives
            // ".../flags/+1.png".
            2 -> {
                val code2 = countryIsoCode.lowercase()
                "file:///android_asset/flags/$code2.png"
            }
            else -> "/"
        }
    }

    /**
     * Linear scan over a freshly built table. Matching is case-sensitive, so callers must pass
     * upper case as stored, e.g. "GBR" rather than "gbr". A miss returns null.
     */
    fun findByIso3(countryIsoCode2: String): Country? {
        return countries.firstOrNull { it.iso3Code() == countryIsoCode2 }
    }

    /**
     * Matches the two-letter code exactly. The table has two rows with "CG" and "COG". Because
     * firstOrNull keeps table order, this lookup and findByIso3 both return the earlier "Congo"
     * row.
     */
    fun findByCode(countryIsoCode: String): Country? {
        return countries.firstOrNull { it.iso2Code() == countryIsoCode }
    }

    /**
     * Matches the dial string exactly, plus sign included, so "44" misses while "+44" finds the
     * United Kingdom. Several rows share a code, such as "+1", "+7", "+39" and "+61". The scan
     * stops at the first hit, so "+1" returns Canada and "+7" returns Kazakhstan, and reordering
     * rows changes these answers.
     */
    fun findByDialCode(countryPhoneCode: String): Country? {
        return countries.firstOrNull { it.phoneCode() == countryPhoneCode }
    }

    // Builds a new list on every access.
    private val countries get() = ArrayList<Country>().apply {
        // Rows are sorted by display name, and that is also the order every lookup scans, so any
        // tie on a code goes to the earlier row. Codes are stored in upper case. Dial codes are
        // strings, which keeps the plus sign and multi-digit prefixes like "+1264".
        add(Country("Afghanistan", "AF", "AFG", "+93"))
        add(Country("Albania", "AL", "ALB", "+355"))
        add(Country("Algeria", "DZ", "DZA", "+213"))
        add(Country("Andorra", "AD", "AND", "+376"))
        add(Country("Angola", "AO", "AGO", "+244"))
        // Caribbean rows under the shared "+1" prefix carry the full string, e.g. "+1264". An
        // exact findByDialCode("+1") therefore never reaches them.
        add(Country("Anguilla", "AI", "AIA", "+1264"))
        add(Country("Antigua and Barbuda", "AG", "ATG", "+1268"))
        add(Country("Argentina", "AR", "ARG", "+54"))
        add(Country("Armenia", "AM", "ARM", "+374"))
        add(Country("Aruba", "AW", "ABW", "+297"))
        add(Country("Australia", "AU", "AUS", "+61"))
        add(Country("Austria", "AT", "AUT", "+43"))
        add(Country("Azerbaijan", "AZ", "AZE", "+994"))
        add(Country("Bahamas", "BS", "BHS", "+1242"))
        add(Country("Bahrain", "BH", "BHR", "+973"))
        add(Country("Bangladesh", "BD", "BGD", "+880"))
        add(Country("Barbados", "BB", "BRB", "+1246"))
        add(Country("Belarus", "BY", "BLR", "+375"))
        add(Country("Belgium", "BE", "BEL", "+32"))
        add(Country("Belize", "BZ", "BLZ", "+501"))
        add(Country("Benin", "BJ", "BEN", "+229"))
        add(Country("Bermuda", "BM", "BMU", "+1441"))
        add(Country("Bhutan", "BT", "BTN", "+975"))
        add(Country("Bolivia", "BO", "BOL", "+591"))
        add(Country("Bosnia and Herzegovina", "BA", "BIH", "+387"))
        add(Country("Botswana", "BW", "BWA", "+267"))
        add(Country("Brazil", "BR", "BRA", "+55"))
        add(Country("British Virgin Islands", "VG", "VGB", "+1284"))
        add(Country("Brunei", "BN", "BRN", "+673"))
        add(Country("Bulgaria", "BG", "BGR", "+359"))
        add(Country("Burkina Faso", "BF", "BFA", "+226"))
        add(Country("Burma (Myanmar)", "MM", "MMR", "+95"))
        add(Country("Burundi", "BI", "BDI", "+257"))
        add(Country("Cambodia", "KH", "KHM", "+855"))
        add(Country("Cameroon", "CM", "CMR", "+237"))
        // Canada is the first row with "+1", ahead of the United States, so findByDialCode("+1")
        // resolves to this row.
        add(Country("Canada", "CA", "CAN", "+1"))
        add(Country("Cape Verde", "CV", "CPV", "+238"))
        add(Country("Cayman Islands", "KY", "CYM", "+1345"))
        add(Country("Central African Republic", "CF", "CAF", "+236"))
        add(Country("Chad", "TD", "TCD", "+235"))
        add(Country("Chile", "CL", "CHL", "+56"))
        add(Country("China", "CN", "CHN", "+86"))
        // Christmas Island shares "+61" with Australia. Australia comes earlier, so it wins a
        // dial-code lookup.
        add(Country("Christmas Island", "CX", "CXR", "+61"))
        add(Country("Colombia", "CO", "COL", "+57"))
        add(Country("Comoros", "KM", "COM", "+269"))
        // This row uses CG and COG. The later "Republic of the Congo" row repeats both codes, so
        // findByCode and findByIso3 stop here.
        add(Country("Congo", "CG", "COG", "+242"))
        add(Country("Cook Islands", "CK", "COK", "+682"))
        add(Country("Costa Rica", "CR", "CRC", "+506"))
        add(Country("Croatia", "HR", "HRV", "+385"))
        add(Country("Cuba", "CU", "CUB", "+53"))
        add(Country("Cyprus", "CY", "CYP", "+357"))
        add(Country("Czech Republic", "CZ", "CZE", "+420"))
        add(Country("Democratic Republic of the Congo", "CD", "COD", "+243"))
        add(Country("Denmark", "DK", "DNK", "+45"))
        add(Country("Djibouti", "DJ", "DJI", "+253"))
        add(Country("Dominica", "DM", "DMA", "+1767"))
        add(Country("Dominican Republic", "DO", "DOM", "+1809"))
        add(Country("Ecuador", "EC", "ECU", "+593"))
        add(Country("Egypt", "EG", "EGY", "+20"))
        add(Country("El Salvador", "SV", "SLV", "+503"))
        add(Country("Equatorial Guinea", "GQ", "GNQ", "+240"))
        add(Country("Eritrea", "ER", "ERI", "+291"))
        add(Country("Estonia", "EE", "EST", "+372"))
        add(Country("Ethiopia", "ET", "ETH", "+251"))
        add(Country("Falkland Islands", "FK", "FLK", "+500"))
        add(Country("Faroe Islands", "FO", "FRO", "+298"))
        add(Country("Fiji", "FJ", "FJI", "+679"))
        add(Country("Finland", "FI", "FIN", "+358"))
        add(Country("France", "FR", "FRA", "+33"))
        add(Country("Gabon", "GA", "GAB", "+241"))
        add(Country("Gambia", "GM", "GMB", "+220"))
        add(Country("Georgia", "GE", "GEO", "+995"))
        add(Country("Germany", "DE", "DEU", "+49"))
        add(Country("Ghana", "GH", "GHA", "+233"))
        add(Country("Greece", "GR", "GRC", "+30"))
        add(Country("Greenland", "GL", "GRL", "+299"))
        add(Country("Grenada", "GD", "GRD", "+1473"))
        add(Country("Guatemala", "GT", "GTM", "+502"))
        add(Country("Guinea", "GN", "GIN", "+224"))
        add(Country("Guinea-Bissau", "GW", "GNB", "+245"))
        add(Country("Guyana", "GY", "GUY", "+592"))
        add(Country("Haiti", "HT", "HTI", "+509"))
        // The Holy See shares "+39" with Italy and is listed first, so findByDialCode("+39")
        // returns this row.
        add(Country("Holy See (Vatican City)", "VA", "VAT", "+39"))
        add(Country("Honduras", "HN", "HND", "+504"))
        add(Country("Hong Kong", "HK", "HKG", "+852"))
        add(Country("Hungary", "HU", "HUN", "+36"))
        add(Country("Iceland", "IS", "ISL", "+354"))
        add(Country("India", "IN", "IND", "+91"))
        add(Country("Indonesia", "ID", "IDN", "+62"))
        add(Country("Iran", "IR", "IRN", "+98"))
        add(Country("Iraq", "IQ", "IRQ", "+964"))
        add(Country("Ireland", "IE", "IRL", "+353"))
        add(Country("Israel", "IL", "ISR", "+972"))
        add(Country("Italy", "IT", "ITA", "+39"))
        // The name holds a Unicode escape for the accented o. No lookup compares names, so it only
        // affects display text.
        add(Country("Ivory Coast (C\u00f4te d'Ivoire)", "CI", "CIV", "+225"))
        add(Country("Jamaica", "JM", "JAM", "+1876"))
        add(Country("Japan", "JP", "JPN", "+81"))
        add(Country("Jordan", "JO", "JOR", "+962"))
        // Kazakhstan precedes Russia and both use "+7", so a "+7" lookup returns this row.
        add(Country("Kazakhstan", "KZ", "KAZ", "+7"))
        add(Country("Kenya", "KE", "KEN", "+254"))
        add(Country("Kiribati", "KI", "KIR", "+686"))
        add(Country("Kuwait", "KW", "KWT", "+965"))
        add(Country("Kyrgyzstan", "KG", "KGZ", "+996"))
        add(Country("Laos", "LA", "LAO", "+856"))
        add(Country("Latvia", "LV", "LVA", "+371"))
        add(Country("Lebanon", "LB", "LBN", "+961"))
        add(Country("Lesotho", "LS", "LSO", "+266"))
        add(Country("Liberia", "LR", "LBR", "+231"))
        add(Country("Libya", "LY", "LBY", "+218"))
        add(Country("Liechtenstein", "LI", "LIE", "+423"))
        add(Country("Lithuania", "LT", "LTU", "+370"))
        add(Country("Luxembourg", "LU", "LUX", "+352"))
        add(Country("Macau", "MO", "MAC", "+853"))
        add(Country("Macedonia", "MK", "MKD", "+389"))
        add(Country("Madagascar", "MG", "MDG", "+261"))
        add(Country("Malawi", "MW", "MWI", "+265"))
        add(Country("Malaysia", "MY", "MYS", "+60"))
        add(Country("Maldives", "MV", "MDV", "+960"))
        add(Country("Mali", "ML", "MLI", "+223"))
        add(Country("Malta", "MT", "MLT", "+356"))
        add(Country("Marshall Islands", "MH", "MHL", "+692"))
        add(Country("Mauritania", "MR", "MRT", "+222"))
        add(Country("Mauritius", "MU", "MUS", "+230"))
        add(Country("Mexico", "MX", "MEX", "+52"))
        add(Country("Micronesia", "FM", "FSM", "+691"))
        add(Country("Moldova", "MD", "MDA", "+373"))
        add(Country("Monaco", "MC", "MCO", "+377"))
        add(Country("Mongolia", "MN", "MNG", "+976"))
        add(Country("Montenegro", "ME", "MNE", "+382"))
        add(Country("Montserrat", "MS", "MSR", "+1664"))
        add(Country("Morocco", "MA", "MAR", "+212"))
        add(Country("Mozambique", "MZ", "MOZ", "+258"))
        add(Country("Namibia", "NA", "NAM", "+264"))
        add(Country("Nauru", "NR", "NRU", "+674"))
        add(Country("Nepal", "NP", "NPL", "+977"))
        add(Country("Netherlands", "NL", "NLD", "+31"))
        add(Country("New Caledonia", "NC", "NCL", "+687"))
        add(Country("New Zealand", "NZ", "NZL", "+64"))
        add(Country("Nicaragua", "NI", "NIC", "+505"))
        add(Country("Niger", "NE", "NER", "+227"))
        add(Country("Nigeria", "NG", "NGA", "+234"))
        add(Country("Niue", "NU", "NIU", "+683"))
        add(Country("Norfolk Island", "NF", "NFK", "+672"))
        add(Country("North Korea", "KP", "PRK", "+850"))
        add(Country("Norway", "NO", "NOR", "+47"))
        add(Country("Oman", "OM", "OMN", "+968"))
        add(Country("Pakistan", "PK", "PAK", "+92"))
        add(Country("Palau", "PW", "PLW", "+680"))
        add(Country("Palestine", "PS", "PSE", "+970"))
        add(Country("Panama", "PA", "PAN", "+507"))
        add(Country("Papua New Guinea", "PG", "PNG", "+675"))
        add(Country("Paraguay", "PY", "PRY", "+595"))
        add(Country("Peru", "PE", "PER", "+51"))
        add(Country("Philippines", "PH", "PHL", "+63"))
        add(Country("Pitcairn Islands", "PN", "PCN", "+870"))
        add(Country("Poland", "PL", "POL", "+48"))
        add(Country("Portugal", "PT", "PRT", "+351"))
        add(Country("Qatar", "QA", "QAT", "+974"))
        // This row can be seen through countries(). Every code lookup that could match it stops at
        // the earlier "Congo" row first.
        add(Country("Republic of the Congo", "CG", "COG", "+242"))
        add(Country("Romania", "RO", "ROU", "+40"))
        // Russia can be reached by "RU" or "RUS", but not by "+7", which resolves to Kazakhstan.
        add(Country("Russia", "RU", "RUS", "+7"))
        add(Country("Rwanda", "RW", "RWA", "+250"))
        add(Country("Saint Helena", "SH", "SHN", "290"))
        add(Country("Saint Kitts and Nevis", "KN", "KNA", "+1869"))
        add(Country("Saint Lucia", "LC", "LCA", "+1758"))
        add(Country("Saint Pierre and Miquelon", "PM", "SPM", "+508"))
        add(Country("Saint Vincent and the Grenadines", "VC", "VCT", "+1784"))
        add(Country("Samoa", "WS", "WSM", "+685"))
        add(Country("San Marino", "SM", "SMR", "+378"))
        add(Country("Sao Tome and Principe", "ST", "STP", "+239"))
        add(Country("Saudi Arabia", "SA", "SAU", "+966"))
        add(Country("Senegal", "SN", "SEN", "+221"))
        add(Country("Serbia", "RS", "SRB", "+381"))
        add(Country("Seychelles", "SC", "SYC", "+248"))
        add(Country("Sierra Leone", "SL", "SLE", "+232"))
        add(Country("Singapore", "SG", "SGP", "+65"))
        add(Country("Slovakia", "SK", "SVK", "+421"))
        add(Country("Slovenia", "SI", "SVN", "+386"))
        add(Country("Solomon Islands", "SB", "SLB", "+677"))
        add(Country("Somalia", "SO", "SOM", "+252"))
        add(Country("South Africa", "ZA", "ZAF", "+27"))
        add(Country("South Korea", "KR", "KOR", "+82"))
        add(Country("South Sudan", "SS", "SSD", "+211"))
        add(Country("Spain", "ES", "ESP", "+34"))
        add(Country("Sri Lanka", "LK", "LKA", "+94"))
        add(Country("Sudan", "SD", "SDN", "+249"))
        add(Country("Suriname", "SR", "SUR", "+597"))
        add(Country("Swaziland", "SZ", "SWZ", "+268"))
        add(Country("Sweden", "SE", "SWE", "+46"))
        add(Country("Switzerland", "CH", "CHE", "+41"))
        add(Country("Syria", "SY", "SYR", "+963"))
        add(Country("Taiwan", "TW", "TWN", "+886"))
        add(Country("Tajikistan", "TJ", "TJK", "+992"))
        add(Country("Tanzania", "TZ", "TZA", "+255"))
        add(Country("Thailand", "TH", "THA", "+66"))
        add(Country("Timor-Leste (East Timor)", "TL", "TLS", "+670"))
        add(Country("Togo", "TG", "TGO", "+228"))
        add(Country("Tokelau", "TK", "TKL", "+690"))
        add(Country("Tonga Islands", "TO", "TON", "+676"))
        add(Country("Trinidad and Tobago", "TT", "TTO", "+1868"))
        add(Country("Tunisia", "TN", "TUN", "+216"))
        add(Country("Turkey", "TR", "TUR", "+90"))
        add(Country("Turkmenistan", "TM", "TKM", "+993"))
        add(Country("Turks and Caicos Islands", "TC", "TCA", "+1649"))
        add(Country("Tuvalu", "TV", "TUV", "+688"))
        add(Country("Uganda", "UG", "UGA", "+256"))
        add(Country("Ukraine", "UA", "UKR", "+380"))
        add(Country("United Arab Emirates", "AE", "ARE", "+971"))
        add(Country("United Kingdom", "GB", "GBR", "+44"))
        // The United States can be found through "US" or "USA", and flagUrl("USA") gives
        // ".../flags/us.png". findByDialCode("+1") stops at Canada before reaching this row.
        add(Country("United States", "US", "USA", "+1"))
        add(Country("Uruguay", "UY", "URY", "+598"))
        add(Country("Uzbekistan", "UZ", "UZB", "+998"))
        add(Country("Vanuatu", "VU", "VUT", "+678"))
        add(Country("Venezuela", "VE", "VEN", "+58"))
        add(Country("Vietnam", "VN", "VNM", "+84"))
        add(Country("Yemen", "YE", "YEM", "+967"))
        add(Country("Zambia", "ZM", "ZMB", "+260"))
        // This is the final row. Any code that has not matched by here makes the find methods
        // return null, and flagUrl turns that null into the "null.png" path.
        add(Country("Zimbabwe", "ZW", "ZWE", "+263"))
    }

}
