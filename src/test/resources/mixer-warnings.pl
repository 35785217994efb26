# An SSML validator on a host without sound: the mixer warning, many times, before its answer.
print STDERR "Unable to open mixer /dev/mixer\n" x 4000;
print "1\n";
