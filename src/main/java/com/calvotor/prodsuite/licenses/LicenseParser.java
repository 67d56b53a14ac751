/*
 * Turns a license text into an EnterpriseSuiteLicense. It takes the lines between the first two
 * dash-only lines, joins them and passes them to Decode.decode, which checks the signature. The
 * verified bytes are read as key:value lines, and the fields are then built from those properties.
 * A license with no versions, or with an empty versions list, must carry an expiry.
 */
package com.calvotor.prodsuite.licenses;

import com.calvotor.inkan.Decode;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * For parsing a license.
 */
public class LicenseParser {

    /**
     * Parse the given license.
     *
     * @param license The license to parse, not null or empty.
     * @return The license model.
     * @throws MalformedLicenseException If the format of the license is incorrect.
     * @throws MissingLicensePropertyException If a required property is missing from the license.
     */
    public static EnterpriseSuiteLicense parse(String license) {
        // Text with no separator lines yields an empty signature, which Decode rejects as
        // malformed.
        String signature = extractSignature(license);
        Map<String, String> properties = parseLicenseProperties(
                new String(Decode.decode(signature)));

        // Only "user" is required to be present; an empty value is accepted.
        String user = getLicenseProperty(properties, "user");

        // A non-numeric value throws NumberFormatException, which is not wrapped in a license
        // exception.
        Optional<Integer> maxConductrAgents = Optional.ofNullable(
                        properties.get("max-conductr-agents"))
                .map(Integer::new);

        Optional<Set<String>> conductrVersions = Optional.ofNullable(
                        properties.get("conductr-versions"))
                .map(versions -> {
                            // An empty value becomes an empty set, which counts as "no version" in
                            // the expiry rule below.
                            if (versions.trim().isEmpty()) {
                                return new TreeSet<String>();
                            } else {
                                return new TreeSet<String>(Arrays.asList(versions.split(",")).stream()
                                        .map(String::trim)
                                        .collect(Collectors.toSet()));
                            }
                        }
                );

        // A missing grants property gives an empty set. An empty value gives a set holding one
        // empty string, because splitting "" yields [""].
        Set<String> grants = Optional.ofNullable(properties.get("grants"))
                .map(grants1 -> new TreeSet<String>(Arrays.asList(grants1.split(",")).stream()
                        .map(String::trim)
                        .collect(Collectors.toSet()))
                ).orElse(new TreeSet<String>());

        // A malformed value throws the formatter's DateTimeParseException.
        Optional<ZonedDateTime> expiry = Optional.ofNullable(properties.get("expiry"))
                .map(dateTime -> ZonedDateTime.parse(dateTime, EnterpriseSuiteLicense.EXPIRY_DATE_FORMAT));

        // If no version specified, or an empty set of versions specified, mandate an expiry
        boolean noVersionSpecified = !conductrVersions.isPresent() ||
                conductrVersions.filter(Set::isEmpty).isPresent();

        // For example, a versions value of "" with no expiry fails with the property name
        // "expiry".
        if (noVersionSpecified && !expiry.isPresent()) {
            throw new MissingLicensePropertyException("expiry");
        }

        return new EnterpriseSuiteLicense(user, conductrVersions, maxConductrAgents, expiry, grants);
    }

    /**
     * A null license throws MalformedLicenseException. Any other text returns a string, possibly
     * empty.
     */
    private static String extractSignature(String license) {
        return Optional.ofNullable(license)
                .map(l -> extractSignature(Arrays.asList(l.split("\n")), new ArrayList<>(), false))
                .map(s -> mkString(s, ""))
                .orElseThrow(() -> new MalformedLicenseException(license + " is not a valid license"));

    }

    /**
     * Recursively walks the lines. Lines before the first separator are skipped, and each line
     * after it is copied into a fresh list. Collection stops at the second separator, or at the
     * end if there is none. The recursion depth grows with the number of lines.
     */
    private static List<String> extractSignature(List<String> license, List<String> sig, boolean started) {
        if (license.isEmpty()) {
            return sig;
        } else {
            String head = license.get(0);
            List<String> tail = license.subList(1, license.size());
            // Any non-empty run of dashes counts as a separator, whatever its length. A line
            // ending in '\r' does not count.
            boolean separator = !head.isEmpty() && head.chars().allMatch(c ->  c == '-');
            if (separator && started) {
                return sig;
            } else if (separator) {
                return extractSignature(tail, sig, true);
            } else if (started) {
                List<String> newSig = new ArrayList<String>();
                newSig.addAll(sig);
                newSig.add(head);
                return extractSignature(tail, newSig, started);
            } else {
                return extractSignature(tail, sig, started);
            }
        }
    }

    private static Map<String, String> parseLicenseProperties(String properties) {
        return Optional.ofNullable(properties)
                .map(p -> parseLicenseProperties(Arrays.asList(p.split("\n"))))
                .orElseThrow(() -> new MalformedLicenseException(properties + " is not a valid license properties"));
    }

    /**
     * Splits at the first colon, so "a: b:c" gives key "a" and value "b:c". Lines without a colon
     * are ignored, and a repeated key keeps its last value.
     */
    private static Map<String, String> parseLicenseProperties(List<String> properties) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String line: properties) {
            if (line.contains(":")) {
                int sep = line.indexOf(":");
                String key = line.substring(0, sep).trim();
                String value = line.substring(sep + 1).trim();
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * The reduce puts the separator before every element, so ["a","b"] with "," gives ",a,b". With
     * "" it is plain concatenation.
     */
    private static String mkString(List<String> collection, String separator) {
        return collection.stream()
                .reduce("", (combined, next) -> combined + separator + next);
    }

    /**
     * Tests containsKey rather than null, so a key that is present with an empty value passes.
     */
    private static String getLicenseProperty(Map<String, String> properties, String name) {
        if (properties.containsKey(name)) {
            return properties.get(name);
        } else {
            throw new MissingLicensePropertyException(name);
        }
    }

}
