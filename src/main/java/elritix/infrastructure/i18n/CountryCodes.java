/*
 * Translates between Country values and two-letter ISO 3166-1 alpha-2 codes in both directions,
 * using two separate tables. A static map, filled once when the class loads, serves
 * code-to-country lookups in GetCountry. A switch in getCode serves country-to-code lookups. The
 * two tables are written out independently, so adding or changing a country means editing both the
 * map entries and the switch, or the two directions will disagree. Unmatched input falls back to
 * Country.UNKNOWN for codes and an empty string for countries.
 */
package elritix.infrastructure.i18n;

import java.util.HashMap;
import java.util.Map;

/** Holds ISO 3166-1 alpha-2 two-character country codes for use with (advanced)
 * Geographical Location Code */
public class CountryCodes
{
	/** Length of 2-Letter Country Code as per ISO 3166-1 Alpha-2 */
	public static final int CountryCodeLength = 2;

	/**
	 * Raw Map keyed by uppercase two-letter code with Country values; because it is untyped,
	 * readers must cast what they get back, as GetCountry does. It is private and only read after
	 * the static block fills it.
	 */
	private static final Map countryByCode;
	static {
		// A plain HashMap is enough here because the map is only written inside this static
		// initializer, before any caller can reach the class.
		countryByCode = new HashMap();

		// Keys are matched exactly and case-sensitively, so GetCountry("AL") finds ALBANIA but
		// GetCountry("al") gets Country.UNKNOWN. A second put with an existing key would silently
		// replace the earlier country.
		countryByCode.put("AL", Country.ALBANIA);
		countryByCode.put("DZ", Country.ALGERIA);
		countryByCode.put("AR", Country.ARGENTINA);
		countryByCode.put("AU", Country.AUSTRALIA);
		countryByCode.put("AT", Country.AUSTRIA);
		countryByCode.put("BH", Country.BAHRAIN);
		countryByCode.put("BY", Country.BELARUS);
		countryByCode.put("BE", Country.BELGIUM);
		countryByCode.put("BZ", Country.BELIZE);
		countryByCode.put("BA", Country.BIH);
		countryByCode.put("BO", Country.BOLIVIA);
		countryByCode.put("BR", Country.BRAZIL);
		countryByCode.put("BG", Country.BULGARIA);
		countryByCode.put("CA", Country.CANADA);
		countryByCode.put("CL", Country.CHILE);
		countryByCode.put("CO", Country.COLOMBIA);
		countryByCode.put("CR", Country.COSTARICA);
		countryByCode.put("HR", Country.CROATIA);
		countryByCode.put("CZ", Country.CZECH_REPUBLIC);
		countryByCode.put("DK", Country.DENMARK);
		countryByCode.put("DO", Country.DOMINICAN_REPUBLIC);
		countryByCode.put("EC", Country.ECUADOR);
		countryByCode.put("EG", Country.EGYPT);
		countryByCode.put("SV", Country.EL_SALVADOR);
		countryByCode.put("EE", Country.ESTONIA);
		countryByCode.put("FO", Country.FAROE_ISLANDS);
		countryByCode.put("FI", Country.FINLAND);
		countryByCode.put("FR", Country.FRANCE);
		countryByCode.put("DE", Country.GERMANY);
		countryByCode.put("GR", Country.GREECE);
		countryByCode.put("GL", Country.GREENLAND);
		countryByCode.put("GT", Country.GUATEMALA);
		countryByCode.put("HN", Country.HONDURAS);
		countryByCode.put("HK", Country.HONG_KONG);
		countryByCode.put("HU", Country.HUNGARY);
		countryByCode.put("IS", Country.ICELAND);
		countryByCode.put("IN", Country.INDIA);
		countryByCode.put("ID", Country.INDONESIA);
		countryByCode.put("IQ", Country.IRAQ);
		countryByCode.put("IE", Country.IRELAND);
		countryByCode.put("IL", Country.ISRAEL);
		countryByCode.put("IT", Country.ITALY);
		countryByCode.put("JM", Country.JAMAICA);
		countryByCode.put("JP", Country.JAPAN);
		countryByCode.put("JO", Country.JORDAN);
		countryByCode.put("KR", Country.KOREA);
		countryByCode.put("KW", Country.KUWAIT);
		countryByCode.put("LV", Country.LATVIA);
		countryByCode.put("LB", Country.LEBANON);
		countryByCode.put("LY", Country.LIBYA);
		countryByCode.put("LI", Country.LIECHTENSTEIN);
		countryByCode.put("LT", Country.LITHUANIA);
		countryByCode.put("LU", Country.LUXEMBOURG);
		countryByCode.put("MO", Country.MACAO);
		countryByCode.put("MK", Country.MACEDONIA);
		countryByCode.put("MY", Country.MALAYSIA);
		countryByCode.put("MT", Country.MALTA);
		countryByCode.put("MX", Country.MEXICO);
		countryByCode.put("MC", Country.MONACO);
		countryByCode.put("MA", Country.MOROCCO);
		countryByCode.put("NL", Country.NETHERLANDS);
		countryByCode.put("NZ", Country.NEW_ZEALAND);
		countryByCode.put("NI", Country.NICARAGUA);
		countryByCode.put("NO", Country.NORWAY);
		countryByCode.put("OM", Country.OMAN);
		countryByCode.put("PA", Country.PANAMA);
		countryByCode.put("PY", Country.PARAGUAY);
		countryByCode.put("PE", Country.PERU);
		countryByCode.put("PH", Country.PHILIPPINES);
		countryByCode.put("PL", Country.POLAND);
		countryByCode.put("PT", Country.PORTUGAL);
		countryByCode.put("CN", Country.PRC);
		countryByCode.put("PR", Country.PUERTO_RICO);
		countryByCode.put("QA", Country.QATAR);
		countryByCode.put("RO", Country.ROMANIA);
		countryByCode.put("RU", Country.RUSSIA);
		countryByCode.put("SA", Country.SAUDI_ARABIA);
		countryByCode.put("RS", Country.SERBIA);
		countryByCode.put("SG", Country.SINGAPORE);
		countryByCode.put("SK", Country.SLOVAKIA);
		countryByCode.put("SI", Country.SLOVENIA);
		countryByCode.put("ZA", Country.SOUTH_AFRICA);
		countryByCode.put("ES", Country.SPAIN);
		countryByCode.put("SE", Country.SWEDEN);
		countryByCode.put("CH", Country.SWITZERLAND);
		countryByCode.put("SY", Country.SYRIA);
		countryByCode.put("TW", Country.TAIWAN);
		countryByCode.put("TT", Country.TRINIDAD_TOBAGO);
		countryByCode.put("TN", Country.TUNISIA);
		countryByCode.put("TR", Country.TURKEY);
		countryByCode.put("AE", Country.UAE);
		countryByCode.put("UA", Country.UKRAINE);
		countryByCode.put("GB", Country.UK);
		countryByCode.put("US", Country.USA);
		countryByCode.put("UY", Country.URUGUAY);
		countryByCode.put("VE", Country.VENEZUELA);
		countryByCode.put("VN", Country.VIETNAM);
		countryByCode.put("YE", Country.YEMEN);
		countryByCode.put("ZW", Country.ZIMBABWE);
	}

	/**
	 * The private constructor stops instances from being created, since every member is static.
	 */
	private CountryCodes() { }

	/** Returns the ISO 3166-1 alpha-2 two-character country code */
	public static String getCode(Country country)
	{
		// Switching on an enum reference throws NullPointerException when country is null, so
		// callers must pass a non-null value. Each case returns directly, so no fall-through can
		// happen between entries.
		switch (country) {
			case ALBANIA:
				return "AL";
			case ALGERIA:
				return "DZ";
			case ARGENTINA:
				return "AR";
			case AUSTRALIA:
				return "AU";
			case AUSTRIA:
				return "AT";
			case BAHRAIN:
				return "BH";
			case BELARUS:
				return "BY";
			case BELGIUM:
				return "BE";
			case BELIZE:
				return "BZ";
			case BIH:
				return "BA";
			case BOLIVIA:
				return "BO";
			case BRAZIL:
				return "BR";
			case BULGARIA:
				return "BG";
			case CANADA:
				return "CA";
			case CHILE:
				return "CL";
			case COLOMBIA:
				return "CO";
			case COSTARICA:
				return "CR";
			case CROATIA:
				return "HR";
			case CZECH_REPUBLIC:
				return "CZ";
			case DENMARK:
				return "DK";
			case DOMINICAN_REPUBLIC:
				return "DO";
			case ECUADOR:
				return "EC";
			case EGYPT:
				return "EG";
			case EL_SALVADOR:
				return "SV";
			case ESTONIA:
				return "EE";
			case FAROE_ISLANDS:
				return "FO";
			case FINLAND:
				return "FI";
			case FRANCE:
				return "FR";
			case GERMANY:
				return "DE";
			case GREECE:
				return"GR" ;
			case GREENLAND:
				return "GL";
			case GUATEMALA:
				return "GT";
			case HONDURAS:
				return "HN";
			case HONG_KONG:
				return "HK";
			case HUNGARY:
				return "HU";
			case ICELAND:
				return "IS";
			case INDIA:
				return "IN";
			case INDONESIA:
				return "ID";
			case IRAQ:
				return "IQ";
			case IRELAND:
				return "IE";
			case ISRAEL:
				return "IL";
			case ITALY:
				return "IT";
			case JAMAICA:
				return "JM";
			case JAPAN:
				return "JP";
			case JORDAN:
				return "JO";
			case KOREA:
				return "KR";
			case KUWAIT:
				return "KW";
			case LATVIA:
				return "LV";
			case LEBANON:
				return "LB";
			case LIBYA:
				return "LY";
			case LIECHTENSTEIN:
				return "LI";
			case LITHUANIA:
				return "LT";
			case LUXEMBOURG:
				return "LU";
			case MACAO:
				return "MO";
			case MACEDONIA:
				return "MK";
			case MALAYSIA:
				return "MY";
			case MALTA:
				return "MT";
			case MEXICO:
				return "MX";
			case MONACO:
				return "MC";
			case MOROCCO:
				return "MA";
			case NETHERLANDS:
				return "NL";
			case NEW_ZEALAND:
				return "NZ";
			case NICARAGUA:
				return "NI";
			case NORWAY:
				return "NO";
			case OMAN:
				return "OM";
			case PANAMA:
				return "PA";
			case PARAGUAY:
				return "PY";
			case PERU:
				return "PE";
			case PHILIPPINES:
				return "PH";
			case POLAND:
				return "PL";
			case PORTUGAL:
				return "PT";
			case PRC:
				return "CN";
			case PUERTO_RICO:
				return "PR";
			case QATAR:
				return "QA";
			case ROMANIA:
				return "RO";
			case RUSSIA:
				return "RU";
			case SAUDI_ARABIA:
				return "SA";
			case SERBIA:
				return "RS";
			case SINGAPORE:
				return "SG";
			case SLOVAKIA:
				return "SK";
			case SLOVENIA:
				return "SI";
			case SOUTH_AFRICA:
				return "ZA";
			case SPAIN:
				return "ES";
			case SWEDEN:
				return "SE";
			case SWITZERLAND:
				return "CH";
			case SYRIA:
				return "SY";
			case TAIWAN:
				return "TW";
			case TRINIDAD_TOBAGO:
				return "TT";
			case TUNISIA:
				return "TN";
			case TURKEY:
				return "TR";
			case UAE:
				return "AE";
			case UKRAINE:
				return "UA";
			case UK:
				return "GB";
			case USA:
				return "US";
			case URUGUAY:
				return "UY";
			case VENEZUELA:
				return "VE";
			case VIETNAM:
				return "VN";
			case YEMEN:
				return "YE";
			case ZIMBABWE:
				return "ZW";
			// Any Country without a case, such as Country.UNKNOWN, gets an empty string rather
			// than an exception. Callers that need a real code should check for an empty result;
			// its length is then 0 rather than CountryCodeLength.
			default:
				return "";
		}
	}

	/** Factory method that returns a {@link Country} value which
	 * corresponds to the given ISO 3166-1 alpha-2
	 * two-character country code, or `Country.UNKNOWN` if no known country corresponds to the
	 * specified code */
	public static Country GetCountry(String code)
	{
		// Start from UNKNOWN so that a missing, misspelled or lowercase code still yields a usable
		// Country rather than null.
		Country country = Country.UNKNOWN;

		// containsKey is checked before get so that an absent key leaves the UNKNOWN default in
		// place. For a null code, HashMap.containsKey returns false here because no null key was
		// ever stored, so null input also gives UNKNOWN. For example, "XX" fails this test and the
		// method returns Country.UNKNOWN.
		if (CountryCodes.countryByCode.containsKey(code)) {
			// The cast is required because the map is raw. It always succeeds, because the static
			// block only stores Country values.
			country = (Country)CountryCodes.countryByCode.get(code);
		}

		// Only the looked-up country or UNKNOWN reaches this line, so the method never returns
		// null.
		return country;
	}
}
