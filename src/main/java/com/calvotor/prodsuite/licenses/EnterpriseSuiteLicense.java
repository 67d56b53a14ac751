package com.calvotor.prodsuite.licenses;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Optional;
import java.util.Set;

/**
 * The model for an Enterprise Suite license.
 */
public class EnterpriseSuiteLicense {

    /**
     * Expiry is written and read as an ISO offset date-time, for example 2030-01-01T00:00:00Z.
     */
    public static final DateTimeFormatter EXPIRY_DATE_FORMAT = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.of("UTC"));
    /**
     * A line of dashes marks where the signed block begins and ends in a license file.
     */
    public static final String LICENSE_SEPARATOR = "------------------------------------------------------------";

    /**
     * The user that the license is issued to.
     */
    private String user;

    /**
     * The versions of conductr that are covered by the license.
     *
     * If the collection is empty, then all versions are covered, this can only be done if there is an expiry date.
     */
    private Optional<Set<String>> conductrVersions;

    /**
     * The maximum number of agents.
     */
    private Optional<Integer> maxConductrAgents;

    /**
     * The expiry date of the license.
     */
    private Optional<ZonedDateTime> expiry;

    /**
     * The list of grants held by the license.
     */
    private Set<String> grants;

    /**
     * Values are stored as given. LicenseParser guarantees an expiry when versions are absent or
     * empty; this constructor does not check it.
     */
    public EnterpriseSuiteLicense(String user, Optional<Set<String>> conductrVersions, Optional<Integer> maxConductrAgents, Optional<ZonedDateTime> expiry, Set<String> grants) {
        this.user = user;
        this.conductrVersions = conductrVersions;
        this.maxConductrAgents = maxConductrAgents;
        this.expiry = expiry;
        this.grants = grants;
    }

    @Override
    public boolean equals(Object o) {
        // Equality covers every field. The Optional fields must be non-null, even when empty, or
        // equals and hashCode throw.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EnterpriseSuiteLicense license = (EnterpriseSuiteLicense) o;

        return this.maxConductrAgents.equals(license.maxConductrAgents) &&
                this.user.equals(license.user) &&
                this.conductrVersions.equals(license.conductrVersions) &&
                this.expiry.equals(license.expiry) &&
                this.grants.equals(license.grants);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in the same field order as the other methods; user
        // must be non-null.
        int result = user.hashCode();
        result = 31 * result + conductrVersions.hashCode();
        result = 31 * result + maxConductrAgents.hashCode();
        result = 31 * result + expiry.hashCode();
        result = 31 * result + grants.hashCode();
        return result;
    }

    /**
     * Includes the user and all fields, meant for diagnostics.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("EnterpriseSuiteLicense{");
        sb.append("user='").append(user).append('\'');
        sb.append(", conductrVersions=").append(conductrVersions);
        sb.append(", maxConductrAgents=").append(maxConductrAgents);
        sb.append(", expiry=").append(expiry);
        sb.append(", grants=").append(grants);
        sb.append('}');
        return sb.toString();
    }

    public String getUser() {
        return user;
    }

    public Optional<Set<String>> getConductrVersions() {
        return conductrVersions;
    }

    public Optional<Integer> getMaxConductrAgents() {
        return maxConductrAgents;
    }

    public Optional<ZonedDateTime> getExpiry() {
        return expiry;
    }

    public Set<String> getGrants() {
        return grants;
    }
}
