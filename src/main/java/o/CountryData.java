/*
 * Holds a fixed table of countries, each with a display name, a two-letter code, a three-letter
 * code and a dialing prefix, plus lookups by two-letter code. getCountries builds the table on its
 * first call and keeps it in the static countries field, and both lookup methods read from it on
 * every call. The same Country objects are returned on every call, so a change a caller makes to
 * one is seen by every later lookup. Lookups scan the list in order and stop at the first
 * case-insensitive match, so entry order decides the result when codes repeat.
 */
package o;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members, so callers use it without making an instance and all share one country
 * list.
 */
public class CountryData {

    /**
     * A mutable record for one country; its fields are public and not final, so any holder of a
     * shared instance can change what later lookups return.
     */
    public static class Country {
        /**
         * Human-readable name; getNameByCode returns this value, for example "Germany" for code
         * "DE".
         */
        public String name;
        /**
         * Two-letter code used as the lookup key, matched without regard to case, and lowercased
         * to form the flag file name.
         */
        public String code;
        /**
         * Three-letter code; none of the methods shown here read it.
         */
        public String iso3;
        /**
         * Dialing prefix stored as text, usually with a leading plus, such as "+44"; several
         * countries share one value, so it does not identify a country on its own.
         */
        public String dialCode;

        /**
         * Stores the four values exactly as given, with no checks; passing a null code would later
         * make flagUrl and the lookups throw NullPointerException when they reach this entry.
         */
        public Country(String name, String code, String iso3, String dialCode) {
            this.name = name;
            this.code = code;
            this.iso3 = iso3;
            this.dialCode = dialCode;
        }

        /**
         * Fills every field with an empty string rather than leaving them null, so flagUrl on such
         * an instance returns a path ending in "/flags/.png" instead of throwing.
         */
        public Country() {
            this.name = "";
            this.code = "";
            this.iso3 = "";
            this.dialCode = "";
        }

        public String flagUrl() {
            // Lowercasing uses String.toLowerCase with the default locale, so the resulting file
            // name follows that locale's case rules.
            return "file:///android_asset/flags/" + code.toLowerCase() + ".png";
        }
    }

    /**
     * Returns the display name for a two-letter code, or an empty string when no entry matches, so
     * callers must test for "" rather than null.
     */
    public static String getNameByCode(String code) {
        // Goes through getCountries, which builds the list on the first call from either lookup
        // and reuses it afterwards.
        List<Country> countries = getCountries();

        // Linear scan in list order over the whole table, so each miss costs one comparison per
        // entry.
        for (Country country : countries) {
            // The comparison is called on the stored code with the argument as parameter; a null
            // argument makes equalsIgnoreCase return false for every entry, so null yields ""
            // without throwing. Matching is case-insensitive, so "us", "Us" and "US" all give
            // "United States".
            if(country.code.equalsIgnoreCase(code))
                return country.name;
        }

        // Reached only after every entry failed to match, including for null or unknown codes.
        return "";
    }

    /**
     * Returns the Country for a two-letter code and never returns null while the list has entries;
     * on a miss it falls back to the first entry instead of signalling failure.
     */
    public static Country findByCode(String code) {
        List<Country> countries = getCountries();

        // Same first-match scan as getNameByCode; with code "cg" both methods stop at the earlier
        // "Congo" entry, never at the later one with the same code.
        for (Country country : countries) {
            // Returns the shared instance from the cached list, not a copy, so setting its fields
            // changes what every later lookup sees.
            if(country.code.equalsIgnoreCase(code))
                return country;
        }

        // Any code with no match, including null or "", returns the first list entry, which with
        // the built-in table is Afghanistan; callers cannot tell this fallback from a real match
        // except by comparing codes. If the countries field holds an empty list, get(0) throws
        // IndexOutOfBoundsException.
        return getCountries().get(0);
    }

    /**
     * Cache for the table; null means not built yet. Because it is public and mutable, outside
     * code can replace it or set it back to null, and getCountries rebuilds the built-in table on
     * its next call only in the null case.
     */
    public static List<Country> countries;

    /**
     * Lazily creates the table on the first call and returns the same ArrayList object on later
     * calls; callers get the live list, so adding, removing or reordering entries changes the
     * results of both lookups.
     */
    public static List<Country> getCountries() {
        // Any non-null value is returned as is, even one assigned from outside, so the built-in
        // entries below are used only when the field is null.
        if(countries != null)
            return countries;

        // The field is assigned before any entries are added, and the method then fills that same
        // list, which is the object returned at the end.
        countries = new ArrayList<>();

        // Entries are added roughly in alphabetical order of name; the order matters because the
        // lookups return the first match and findByCode falls back to index 0, which is this
        // entry.
        countries.add(new Country("Afghanistan", "AF", "AFG", "+93"));
        countries.add(new Country("Albania", "AL", "ALB", "+355"));
        countries.add(new Country("Algeria", "DZ", "DZA", "+213"));
        countries.add(new Country("Andorra", "AD", "AND", "+376"));
        countries.add(new Country("Angola", "AO", "AGO", "+244"));
        countries.add(new Country("Anguilla", "AI", "AIA", "+1264"));
        countries.add(new Country("Antigua and Barbuda", "AG", "ATG", "+1268"));
        countries.add(new Country("Argentina", "AR", "ARG", "+54"));
        countries.add(new Country("Armenia", "AM", "ARM", "+374"));
        countries.add(new Country("Aruba", "AW", "ABW", "+297"));
        countries.add(new Country("Australia", "AU", "AUS", "+61"));
        countries.add(new Country("Austria", "AT", "AUT", "+43"));
        countries.add(new Country("Azerbaijan", "AZ", "AZE", "+994"));
        countries.add(new Country("Bahamas", "BS", "BHS", "+1242"));
        countries.add(new Country("Bahrain", "BH", "BHR", "+973"));
        countries.add(new Country("Bangladesh", "BD", "BGD", "+880"));
        countries.add(new Country("Barbados", "BB", "BRB", "+1246"));
        countries.add(new Country("Belarus", "BY", "BLR", "+375"));
        countries.add(new Country("Belgium", "BE", "BEL", "+32"));
        countries.add(new Country("Belize", "BZ", "BLZ", "+501"));
        countries.add(new Country("Benin", "BJ", "BEN", "+229"));
        countries.add(new Country("Bermuda", "BM", "BMU", "+1441"));
        countries.add(new Country("Bhutan", "BT", "BTN", "+975"));
        countries.add(new Country("Bolivia", "BO", "BOL", "+591"));
        countries.add(new Country("Bosnia and Herzegovina", "BA", "BIH", "+387"));
        countries.add(new Country("Botswana", "BW", "BWA", "+267"));
        countries.add(new Country("Brazil", "BR", "BRA", "+55"));
        countries.add(new Country("British Virgin Islands", "VG", "VGB", "+1284"));
        countries.add(new Country("Brunei", "BN", "BRN", "+673"));
        countries.add(new Country("Bulgaria", "BG", "BGR", "+359"));
        countries.add(new Country("Burkina Faso", "BF", "BFA", "+226"));
        countries.add(new Country("Burma (Myanmar)", "MM", "MMR", "+95"));
        countries.add(new Country("Burundi", "BI", "BDI", "+257"));
        countries.add(new Country("Cambodia", "KH", "KHM", "+855"));
        countries.add(new Country("Cameroon", "CM", "CMR", "+237"));
        // Canada and United States both use "+1", so a search by dial code over this table would
        // not give one country for "+1".
        countries.add(new Country("Canada", "CA", "CAN", "+1"));
        countries.add(new Country("Cape Verde", "CV", "CPV", "+238"));
        countries.add(new Country("Cayman Islands", "KY", "CYM", "+1345"));
        countries.add(new Country("Central African Republic", "CF", "CAF", "+236"));
        countries.add(new Country("Chad", "TD", "TCD", "+235"));
        countries.add(new Country("Chile", "CL", "CHL", "+56"));
        countries.add(new Country("China", "CN", "CHN", "+86"));
        // Shares "+61" with Australia, added earlier in the list.
        countries.add(new Country("Christmas Island", "CX", "CXR", "+61"));
        countries.add(new Country("Colombia", "CO", "COL", "+57"));
        countries.add(new Country("Comoros", "KM", "COM", "+269"));
        // First of two entries with code "CG"; since both lookups stop at the first match, code
        // "CG" always resolves to this entry.
        countries.add(new Country("Congo", "CG", "COG", "+242"));
        countries.add(new Country("Cook Islands", "CK", "COK", "+682"));
        countries.add(new Country("Costa Rica", "CR", "CRC", "+506"));
        countries.add(new Country("Croatia", "HR", "HRV", "+385"));
        countries.add(new Country("Cuba", "CU", "CUB", "+53"));
        countries.add(new Country("Cyprus", "CY", "CYP", "+357"));
        countries.add(new Country("Czech Republic", "CZ", "CZE", "+420"));
        countries.add(new Country("Democratic Republic of the Congo", "CD", "COD", "+243"));
        countries.add(new Country("Denmark", "DK", "DNK", "+45"));
        countries.add(new Country("Djibouti", "DJ", "DJI", "+253"));
        countries.add(new Country("Dominica", "DM", "DMA", "+1767"));
        countries.add(new Country("Dominican Republic", "DO", "DOM", "+1809"));
        countries.add(new Country("Ecuador", "EC", "ECU", "+593"));
        countries.add(new Country("Egypt", "EG", "EGY", "+20"));
        countries.add(new Country("El Salvador", "SV", "SLV", "+503"));
        countries.add(new Country("Equatorial Guinea", "GQ", "GNQ", "+240"));
        countries.add(new Country("Eritrea", "ER", "ERI", "+291"));
        countries.add(new Country("Estonia", "EE", "EST", "+372"));
        countries.add(new Country("Ethiopia", "ET", "ETH", "+251"));
        countries.add(new Country("Falkland Islands", "FK", "FLK", "+500"));
        countries.add(new Country("Faroe Islands", "FO", "FRO", "+298"));
        countries.add(new Country("Fiji", "FJ", "FJI", "+679"));
        countries.add(new Country("Finland", "FI", "FIN", "+358"));
        countries.add(new Country("France", "FR", "FRA", "+33"));
        countries.add(new Country("Gabon", "GA", "GAB", "+241"));
        countries.add(new Country("Gambia", "GM", "GMB", "+220"));
        countries.add(new Country("Georgia", "GE", "GEO", "+995"));
        countries.add(new Country("Germany", "DE", "DEU", "+49"));
        countries.add(new Country("Ghana", "GH", "GHA", "+233"));
        countries.add(new Country("Greece", "GR", "GRC", "+30"));
        countries.add(new Country("Greenland", "GL", "GRL", "+299"));
        countries.add(new Country("Grenada", "GD", "GRD", "+1473"));
        countries.add(new Country("Guatemala", "GT", "GTM", "+502"));
        countries.add(new Country("Guinea", "GN", "GIN", "+224"));
        countries.add(new Country("Guinea-Bissau", "GW", "GNB", "+245"));
        countries.add(new Country("Guyana", "GY", "GUY", "+592"));
        countries.add(new Country("Haiti", "HT", "HTI", "+509"));
        // Shares "+39" with Italy, so the dial code alone cannot tell these two entries apart.
        countries.add(new Country("Holy See (Vatican City)", "VA", "VAT", "+39"));
        countries.add(new Country("Honduras", "HN", "HND", "+504"));
        countries.add(new Country("Hong Kong", "HK", "HKG", "+852"));
        countries.add(new Country("Hungary", "HU", "HUN", "+36"));
        countries.add(new Country("Iceland", "IS", "ISL", "+354"));
        countries.add(new Country("India", "IN", "IND", "+91"));
        countries.add(new Country("Indonesia", "ID", "IDN", "+62"));
        countries.add(new Country("Iran", "IR", "IRN", "+98"));
        countries.add(new Country("Iraq", "IQ", "IRQ", "+964"));
        countries.add(new Country("Ireland", "IE", "IRL", "+353"));
        countries.add(new Country("Israel", "IL", "ISR", "+972"));
        countries.add(new Country("Italy", "IT", "ITA", "+39"));
        countries.add(new Country("Ivory Coast (Côte d'Ivoire)", "CI", "CIV", "+225"));
        countries.add(new Country("Jamaica", "JM", "JAM", "+1876"));
        countries.add(new Country("Japan", "JP", "JPN", "+81"));
        countries.add(new Country("Jordan", "JO", "JOR", "+962"));
        // Kazakhstan and Russia both carry "+7".
        countries.add(new Country("Kazakhstan", "KZ", "KAZ", "+7"));
        countries.add(new Country("Kenya", "KE", "KEN", "+254"));
        countries.add(new Country("Kiribati", "KI", "KIR", "+686"));
        countries.add(new Country("Kuwait", "KW", "KWT", "+965"));
        countries.add(new Country("Kyrgyzstan", "KG", "KGZ", "+996"));
        countries.add(new Country("Laos", "LA", "LAO", "+856"));
        countries.add(new Country("Latvia", "LV", "LVA", "+371"));
        countries.add(new Country("Lebanon", "LB", "LBN", "+961"));
        countries.add(new Country("Lesotho", "LS", "LSO", "+266"));
        countries.add(new Country("Liberia", "LR", "LBR", "+231"));
        countries.add(new Country("Libya", "LY", "LBY", "+218"));
        countries.add(new Country("Liechtenstein", "LI", "LIE", "+423"));
        countries.add(new Country("Lithuania", "LT", "LTU", "+370"));
        countries.add(new Country("Luxembourg", "LU", "LUX", "+352"));
        countries.add(new Country("Macau", "MO", "MAC", "+853"));
        countries.add(new Country("Macedonia", "MK", "MKD", "+389"));
        countries.add(new Country("Madagascar", "MG", "MDG", "+261"));
        countries.add(new Country("Malawi", "MW", "MWI", "+265"));
        countries.add(new Country("Malaysia", "MY", "MYS", "+60"));
        countries.add(new Country("Maldives", "MV", "MDV", "+960"));
        countries.add(new Country("Mali", "ML", "MLI", "+223"));
        countries.add(new Country("Malta", "MT", "MLT", "+356"));
        countries.add(new Country("Marshall Islands", "MH", "MHL", "+692"));
        countries.add(new Country("Mauritania", "MR", "MRT", "+222"));
        countries.add(new Country("Mauritius", "MU", "MUS", "+230"));
        countries.add(new Country("Mexico", "MX", "MEX", "+52"));
        countries.add(new Country("Micronesia", "FM", "FSM", "+691"));
        countries.add(new Country("Moldova", "MD", "MDA", "+373"));
        countries.add(new Country("Monaco", "MC", "MCO", "+377"));
        countries.add(new Country("Mongolia", "MN", "MNG", "+976"));
        countries.add(new Country("Montenegro", "ME", "MNE", "+382"));
        countries.add(new Country("Montserrat", "MS", "MSR", "+1664"));
        countries.add(new Country("Morocco", "MA", "MAR", "+212"));
        countries.add(new Country("Mozambique", "MZ", "MOZ", "+258"));
        countries.add(new Country("Namibia", "NA", "NAM", "+264"));
        countries.add(new Country("Nauru", "NR", "NRU", "+674"));
        countries.add(new Country("Nepal", "NP", "NPL", "+977"));
        countries.add(new Country("Netherlands", "NL", "NLD", "+31"));
        countries.add(new Country("New Caledonia", "NC", "NCL", "+687"));
        countries.add(new Country("New Zealand", "NZ", "NZL", "+64"));
        countries.add(new Country("Nicaragua", "NI", "NIC", "+505"));
        countries.add(new Country("Niger", "NE", "NER", "+227"));
        countries.add(new Country("Nigeria", "NG", "NGA", "+234"));
        countries.add(new Country("Niue", "NU", "NIU", "+683"));
        countries.add(new Country("Norfolk Island", "NF", "NFK", "+672"));
        countries.add(new Country("North Korea", "KP", "PRK", "+850"));
        countries.add(new Country("Norway", "NO", "NOR", "+47"));
        countries.add(new Country("Oman", "OM", "OMN", "+968"));
        countries.add(new Country("Pakistan", "PK", "PAK", "+92"));
        countries.add(new Country("Palau", "PW", "PLW", "+680"));
        countries.add(new Country("Palestine", "PS", "PSE", "+970"));
        countries.add(new Country("Panama", "PA", "PAN", "+507"));
        countries.add(new Country("Papua New Guinea", "PG", "PNG", "+675"));
        countries.add(new Country("Paraguay", "PY", "PRY", "+595"));
        countries.add(new Country("Peru", "PE", "PER", "+51"));
        countries.add(new Country("Philippines", "PH", "PHL", "+63"));
        countries.add(new Country("Pitcairn Islands", "PN", "PCN", "+870"));
        countries.add(new Country("Poland", "PL", "POL", "+48"));
        countries.add(new Country("Portugal", "PT", "PRT", "+351"));
        countries.add(new Country("Qatar", "QA", "QAT", "+974"));
        // Repeats code "CG", iso3 "COG" and "+242" from the earlier Congo entry; a lookup by code
        // never reaches this one, but it still appears when the whole list is iterated.
        countries.add(new Country("Republic of the Congo", "CG", "COG", "+242"));
        countries.add(new Country("Romania", "RO", "ROU", "+40"));
        countries.add(new Country("Russia", "RU", "RUS", "+7"));
        countries.add(new Country("Rwanda", "RW", "RWA", "+250"));
        // This prefix is stored without the leading plus used by the other entries, so code that
        // joins or compares prefixes sees a different format for this country.
        countries.add(new Country("Saint Helena", "SH", "SHN", "290"));
        countries.add(new Country("Saint Kitts and Nevis", "KN", "KNA", "+1869"));
        countries.add(new Country("Saint Lucia", "LC", "LCA", "+1758"));
        countries.add(new Country("Saint Pierre and Miquelon", "PM", "SPM", "+508"));
        countries.add(new Country("Saint Vincent and the Grenadines", "VC", "VCT", "+1784"));
        countries.add(new Country("Samoa", "WS", "WSM", "+685"));
        countries.add(new Country("San Marino", "SM", "SMR", "+378"));
        countries.add(new Country("Sao Tome and Principe", "ST", "STP", "+239"));
        countries.add(new Country("Saudi Arabia", "SA", "SAU", "+966"));
        countries.add(new Country("Senegal", "SN", "SEN", "+221"));
        countries.add(new Country("Serbia", "RS", "SRB", "+381"));
        countries.add(new Country("Seychelles", "SC", "SYC", "+248"));
        countries.add(new Country("Sierra Leone", "SL", "SLE", "+232"));
        countries.add(new Country("Singapore", "SG", "SGP", "+65"));
        countries.add(new Country("Slovakia", "SK", "SVK", "+421"));
        countries.add(new Country("Slovenia", "SI", "SVN", "+386"));
        countries.add(new Country("Solomon Islands", "SB", "SLB", "+677"));
        countries.add(new Country("Somalia", "SO", "SOM", "+252"));
        countries.add(new Country("South Africa", "ZA", "ZAF", "+27"));
        countries.add(new Country("South Korea", "KR", "KOR", "+82"));
        countries.add(new Country("South Sudan", "SS", "SSD", "+211"));
        countries.add(new Country("Spain", "ES", "ESP", "+34"));
        countries.add(new Country("Sri Lanka", "LK", "LKA", "+94"));
        countries.add(new Country("Sudan", "SD", "SDN", "+249"));
        countries.add(new Country("Suriname", "SR", "SUR", "+597"));
        countries.add(new Country("Swaziland", "SZ", "SWZ", "+268"));
        countries.add(new Country("Sweden", "SE", "SWE", "+46"));
        countries.add(new Country("Switzerland", "CH", "CHE", "+41"));
        countries.add(new Country("Syria", "SY", "SYR", "+963"));
        countries.add(new Country("Taiwan", "TW", "TWN", "+886"));
        countries.add(new Country("Tajikistan", "TJ", "TJK", "+992"));
        countries.add(new Country("Tanzania", "TZ", "TZA", "+255"));
        countries.add(new Country("Thailand", "TH", "THA", "+66"));
        countries.add(new Country("Timor-Leste (East Timor)", "TL", "TLS", "+670"));
        countries.add(new Country("Togo", "TG", "TGO", "+228"));
        countries.add(new Country("Tokelau", "TK", "TKL", "+690"));
        countries.add(new Country("Tonga Islands", "TO", "TON", "+676"));
        countries.add(new Country("Trinidad and Tobago", "TT", "TTO", "+1868"));
        countries.add(new Country("Tunisia", "TN", "TUN", "+216"));
        countries.add(new Country("Turkey", "TR", "TUR", "+90"));
        countries.add(new Country("Turkmenistan", "TM", "TKM", "+993"));
        countries.add(new Country("Turks and Caicos Islands", "TC", "TCA", "+1649"));
        countries.add(new Country("Tuvalu", "TV", "TUV", "+688"));
        countries.add(new Country("Uganda", "UG", "UGA", "+256"));
        countries.add(new Country("Ukraine", "UA", "UKR", "+380"));
        countries.add(new Country("United Arab Emirates", "AE", "ARE", "+971"));
        countries.add(new Country("United Kingdom", "GB", "GBR", "+44"));
        // Entries near the end are still searched one by one, so lookups for codes like "US" or
        // "ZW" do the most comparisons of any hit.
        countries.add(new Country("United States", "US", "USA", "+1"));
        countries.add(new Country("Uruguay", "UY", "URY", "+598"));
        countries.add(new Country("Uzbekistan", "UZ", "UZB", "+998"));
        countries.add(new Country("Vanuatu", "VU", "VUT", "+678"));
        countries.add(new Country("Venezuela", "VE", "VEN", "+58"));
        countries.add(new Country("Vietnam", "VN", "VNM", "+84"));
        countries.add(new Country("Yemen", "YE", "YEM", "+967"));
        countries.add(new Country("Zambia", "ZM", "ZMB", "+260"));
        // Last entry; a code not found by the time the scan passes this line gets "" from
        // getNameByCode and the first entry from findByCode.
        countries.add(new Country("Zimbabwe", "ZW", "ZWE", "+263"));

        // Returns the same list object now held in the static field, so this call and every later
        // one hand out one shared list.
        return countries;
    }
}
