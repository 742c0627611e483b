/* Part of the stand-in server (see StubServer): the calls of suppliers, supplier cards and demands. */
package mbserver;

class SupplierApi {
    static void register(StubServer s) {
    }
}
