// Stand-in for retrofit2.HttpException under its shortened name (code = a).
package m;

public class j_2 extends RuntimeException {
    private final int code;

    public j_2(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public int a() {
        return code;
    }
}
