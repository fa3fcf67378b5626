# a fish that swims against the run and ends by itself
textures=/Particles/ft_fish_02.png
count=1
life_ms=6000
speed_x=-80
speed_y=0
spread=10
size=1.5
