/* Stand-in for the analog keyboard and its SDK's C library: a depth (0 to 1) per HID usage. */
static float depth[65536];

int wooting_analog_initialise(void) { return 1; }

float wooting_analog_read_analog(unsigned short code) { return depth[code]; }

/* Not in the SDK: presses a key, for the example and the tests. */
void stub_press(unsigned short code, float value) { depth[code] = value; }
