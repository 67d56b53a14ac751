/*
 * Reads the named file fully as UTF-8, passes the text to LicenseParser.parse and prints the
 * licence object's string form. Exit status 2 means wrong arguments and 1 means a refused licence.
 */
import com.calvotor.prodsuite.licenses.EnterpriseSuiteLicense;
import com.calvotor.prodsuite.licenses.LicenseParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads the licence file named on the command line and prints the parsed licence, or why it was
 * refused.
 */
public class CheckLicense {

	public static void main(String[] args) throws IOException {
		if (args.length != 1) {
			System.err.println("usage: java -cp target/classes examples/CheckLicense.java LICENSE-FILE");
			System.exit(2);
		}
		// A read failure is not caught below and leaves main as an IOException.
		String text = new String(Files.readAllBytes(Path.of(args[0])), StandardCharsets.UTF_8);
		try {
			EnterpriseSuiteLicense license = LicenseParser.parse(text);
			System.out.println(license);
		} catch (RuntimeException e) {
			System.out.println("refused: " + e.getClass().getName() + ": " + e.getMessage());
			System.exit(1);
		}
	}
}
