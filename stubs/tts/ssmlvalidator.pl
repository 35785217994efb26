#!/usr/bin/perl
# Stand-in for the TTS host's SSML validator, which cannot be had here.
#   ssmlvalidator.pl hex(ssml)
# Prints 1 when the SSML, inside a speak root declaring the ssml namespace, parses and holds only
# ssml:phoneme and ssml:token elements, else the parser's message.
use strict;
use warnings;
use FindBin;
use lib $FindBin::Bin;
use TTSHost qw(decode_hex);
use XML::Parser;

binmode STDOUT, ':encoding(UTF-8)';
my $ssml = decode_hex($ARGV[0] // '');
my %allowed = ('speak' => 1, 'ssml:phoneme' => 1, 'ssml:token' => 1);
my $ok = eval {
    XML::Parser->new(Handlers => {
        Start => sub { die "element $_[1] is not allowed\n" unless $allowed{$_[1]}; },
    })->parse("<speak xmlns:ssml=\"http://www.w3.org/2001/10/synthesis\">$ssml</speak>");
    1;
};
if ($ok) {
    print "1\n";
} else {
    (my $msg = $@) =~ s/\s+/ /g;
    print "$msg\n";
}
